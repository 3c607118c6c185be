/*
 * Holds one emoji entry: its name, tag, and SVGA and PNG asset paths.
 */
package com.landelia.doulan.widget.dialog.emoji;

import java.io.Serializable;

public class EmojiSvgaItem implements Serializable{
    public String name;
    public String tag;
    public String svgaassetspath;
    public String pngassetspath;
}
