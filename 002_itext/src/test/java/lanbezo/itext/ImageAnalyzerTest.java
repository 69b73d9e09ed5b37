/*
 * Checks what ImageAnalyzer.main prints for each file/page pair: it builds a PDF with one gray
 * image on a portrait page and one on a landscape page, captures stdout and compares the text.
 */
package lanbezo.itext;

import static org.junit.Assert.assertEquals;

import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageAnalyzerTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static Image image(int width, int height, float drawnWidth, float drawnHeight) throws Exception
    {
        // One component at 8 bits needs one byte per pixel, hence width times height bytes.
        Image image = Image.getInstance(width, height, 1, 8, new byte[width * height]);
        image.scaleAbsolute(drawnWidth, drawnHeight);
        return image;
    }

    @Test
    public void printsResolutionOfEachPairIncludingLandscapePage() throws Exception
    {
        File pdf = tmp.newFile("b.pdf");
        Document document = new Document(PageSize.A4);
        PdfWriter.getInstance(document, new FileOutputStream(pdf));
        document.open();
        // 600 by 300 pixels drawn at 144 by 72 points (2 by 1 inches) gives 300 per inch both
        // ways; the second image gives 200/2 = 100.
        document.add(image(600, 300, 144, 72));
        document.setPageSize(PageSize.A4.rotate());
        document.newPage();
        document.add(image(200, 100, 144, 72));
        document.close();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(out, true));
        try
        {
            // The trailing argument has no page to pair with and adds nothing to the expected
            // output.
            ImageAnalyzer.main(new String[] {pdf.getPath(), "1", pdf.getPath(), "2", "unpaired"});
        }
        finally
        {
            System.setOut(stdout);
        }
        assertEquals("300.0;300.0;8\nq\n100.0;100.0;8\nq\n", out.toString().replace(System.lineSeparator(), "\n"));
    }
}
