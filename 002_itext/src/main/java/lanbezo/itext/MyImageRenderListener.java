/*
 * Prints each image drawn on a PDF page as one line with its horizontal and vertical resolution in
 * dots per inch and its bits per component, separated by semicolons, while the text callbacks do
 * nothing.
 */
package lanbezo.itext;

import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfNumber;
import com.itextpdf.text.pdf.parser.ImageRenderInfo;
import com.itextpdf.text.pdf.parser.Matrix;
import com.itextpdf.text.pdf.parser.PdfImageObject;
import com.itextpdf.text.pdf.parser.RenderListener;
import com.itextpdf.text.pdf.parser.TextRenderInfo;

import java.io.IOException;

public class MyImageRenderListener implements RenderListener {

    public void beginTextBlock() { }

    public void renderText(TextRenderInfo renderInfo) { }

    public void endTextBlock() { }    

    public void renderImage(ImageRenderInfo renderInfo)
    {
        try
        {
            PdfImageObject image = renderInfo.getImage();
            // An image with no image object is skipped and prints nothing.
            if (image == null)
            {
                return;
            }

            Matrix ctm = renderInfo.getImageCTM();
            
            // The drawn size is the length of the image's transformed x and y sides, so a
            // rotated or flipped image gives the same size.
            float x = (float) Math.hypot(ctm.get(Matrix.I11), ctm.get(Matrix.I12));
            float y = (float) Math.hypot(ctm.get(Matrix.I21), ctm.get(Matrix.I22));

            // Pixel count over drawn size in points, times 72 points per inch, gives dots per
            // inch; 600 pixels drawn 144 points wide gives 600 / 144 * 72 = 300.
            float resX = ((PdfNumber) image.get(PdfName.WIDTH)).floatValue() / x * 72.0f; 
            float resY = ((PdfNumber) image.get(PdfName.HEIGHT)).floatValue() / y * 72.0f; 

            System.out.println("" + resX + ";" + resY + ";" + image.get(PdfName.BITSPERCOMPONENT));
            
        }
        catch (IOException ex)
        {
        	// A read failure prints only its message, and parsing moves on to the next image.
        	System.out.println(ex.getMessage());
        }
    }
}
