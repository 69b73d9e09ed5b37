package lanbezo.itext;

import com.itextpdf.text.DocumentException;

import java.io.IOException;

public class ImageAnalyzer
{  
    // Arguments come in pairs, each pair handed to ExtractImages.
    public static void main(String[] args) throws IOException, DocumentException 
    {
        // An odd argument count leaves the last argument unpaired, and the loop skips it.
        for(int i=0; i+1<args.length; i += 2)
        {
        	new ExtractImages().extractImages(args[i], args[i+1]);

        	System.out.println("q");
        }
    }

}
