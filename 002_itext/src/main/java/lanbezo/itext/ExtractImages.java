package lanbezo.itext;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfReaderContentParser;

import java.io.IOException;

public class ExtractImages
{
    // Prints the resolution of each image drawn on the page (1 is the first page) of the file.
    public void extractImages(String filename, String page) throws IOException
    {
        PdfReader reader = new PdfReader(filename);
        new PdfReaderContentParser(reader).processContent(Integer.parseInt(page), new MyImageRenderListener());
        reader.close();
    }
}
