/*
 * Runs a two-pass box average over the alpha channel only, keeping each pixel's own RGB. Pass 1
 * steps vertically and any other pass horizontally, each averaging the center with eight shifted
 * samples. The step length is the inherited step field divided by the current height or width.
 */
package app.blur;

import android.opengl.GLES20;

import com.dorviria.mcamera.mask.lightskin.BoxFilter;

public class BoxBlurPassFilter extends BoxFilter {

    @Override
    public void passShaderValues() {
        // Example: step 2 on a 720-pixel-wide image gives texelWidth 2/720 and texelHeight 0 for
        // the horizontal pass; pass 1 instead uses 2/height vertically.
        if(getCurrentPass() == 1){
            this.texelWidth = 0.0f;
            this.texelHeight = step / (float)getHeight();
        }else{
            this.texelWidth = step / (float)getWidth();
            this.texelHeight = 0.0f;
        }
        // The fields are set before the super call, and the two uniforms are written again after
        // it, so the uniforms hold this pass's direction.
        super.passShaderValues();
        GLES20.glUniform1f(this.texelWidthHandle, this.texelWidth);
        GLES20.glUniform1f(this.texelHeightHandle, this.texelHeight);
    }

    @Override
    public String getFragmentShader() {
        return "precision mediump float;\n"+
                "varying vec2 textureCoordinate;\n"+
                "uniform sampler2D inputImageTexture0;\n"+
                "varying vec4 textureShift_1;\n"+
                "varying vec4 textureShift_2;\n"+
                "varying vec4 textureShift_3;\n"+
                "varying vec4 textureShift_4;\n"+
                "void main() {\n"+
                "    mediump vec4 color = texture2D(inputImageTexture0, textureCoordinate);\n "+
                "     float sum = color.a;"+
                "    sum += texture2D(inputImageTexture0, textureShift_1.xy).a;\n"+
                "    sum += texture2D(inputImageTexture0, textureShift_1.zw).a;\n"+
                "    sum += texture2D(inputImageTexture0, textureShift_2.xy).a;\n"+
                "    sum += texture2D(inputImageTexture0, textureShift_2.zw).a;\n"+
                "    sum += texture2D(inputImageTexture0, textureShift_3.xy).a;\n"+
                "    sum += texture2D(inputImageTexture0, textureShift_3.zw).a;\n"+
                "    sum += texture2D(inputImageTexture0, textureShift_4.xy).a;\n"+
                "    sum += texture2D(inputImageTexture0, textureShift_4.zw).a;\n"+
                "    gl_FragColor = vec4(color.rgb, sum * 0.1111);\n"+
                "}\n";
    }
}
