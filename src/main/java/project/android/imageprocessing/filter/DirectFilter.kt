/*
 * Passes an incoming texture straight on without rendering. Receiving a texture records its id and
 * the sender's size, then immediately forwards the id to every non-null target, skipping the
 * forward while the id is 0.
 */
package project.android.imageprocessing.filter

import project.android.imageprocessing.source.TextureFrame

class DirectFilter:Filter()
{
    override fun drawFrame()
    {
        synchronized(listLock)
        {
            for(first in targets)
            {
                if(first != null && texture_in != 0)
                {
                    first.newTextureReady(texture_in, this, true)
                }
            }
        }
    }

    override fun newTextureReady(
        texture:Int, fromFilter:TextureFrame?, isNewFrame:Boolean)
    {
        texture_in = texture
        // fromFilter must be non-null, because the !! throws otherwise.
        width = fromFilter!!.width
        height = fromFilter.height
        onDrawFrame()
    }

    override fun onDrawFrame()
    {
        drawFrame()
    }

    override fun destroy()
    {
    }
}
