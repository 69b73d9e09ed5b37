/*
 * Runs Concatenate.main end to end: a helper writes small PDFs into a JUnit temporary folder, and
 * each test passes their paths with the other arguments, then reopens the output with PdfReader to
 * check pages, rotation, document info and outline.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.SimpleBookmark;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConcatenateTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes a PDF with the given page count, one paragraph per page, and returns its path for use
	 * as an argument.
	 */
	private String pdf(String name, int pages) throws Exception {
		File f = tmp.newFile(name);
		Document document = new Document();
		PdfWriter.getInstance(document, new FileOutputStream(f));
		document.open();
		for (int i=1; i<=pages; ++i) {
			document.newPage();
			document.add(new Paragraph(name + " " + i));
		}
		document.close();
		return f.getPath();
	}

	@Test
	public void joinsPagesWithRotationInfoAndBookmarks() throws Exception {
		File bm = tmp.newFile("bm.txt");
		// Tab indentation nests title/page entries; the assertions keep only Top and its page-3
		// child, dropping the indented line before any parent and the line without a slash.
		Files.write(bm.toPath(), "\tOrphan/1\nTop/1\n\tChild/3\nno slash\n".getBytes(StandardCharsets.UTF_8));
		String result = new File(tmp.getRoot(), "out.pdf").getPath();
		// From a 2-page input and a 3-page input, the output must have 3 pages, with page 3
		// rotated by 90.
		Concatenate.main(new String[] {pdf("a.pdf", 2), "0", "0", pdf("b.pdf", 3), "2", "90", result, "k1, k2", bm.getPath(), "Joined"});

		PdfReader reader = new PdfReader(result);
		assertEquals(3, reader.getNumberOfPages());
		assertEquals(0, reader.getPageRotation(2));
		assertEquals(90, reader.getPageRotation(3));
		assertEquals("Joined", reader.getInfo().get("Title"));
		assertEquals("k1, k2", reader.getInfo().get("Keywords"));
		List<HashMap<String, Object>> marks = SimpleBookmark.getBookmark(reader);
		assertEquals(1, marks.size());
		assertEquals("Top", marks.get(0).get("Title"));
		assertEquals("1 Fit", marks.get(0).get("Page"));
		List<?> kids = (List<?>) marks.get(0).get("Kids");
		assertEquals(1, kids.size());
		assertEquals("3 Fit", ((HashMap<?, ?>) kids.get(0)).get("Page"));
		reader.close();
	}

	@Test
	public void dotMeansNoBookmarks() throws Exception {
		String result = new File(tmp.getRoot(), "out.pdf").getPath();
		// A bookmark argument of a single dot is expected to leave the output with no outline at
		// all, so getBookmark returns null.
		Concatenate.main(new String[] {pdf("a.pdf", 1), "1", "0", result, "", ".", "t"});
		PdfReader reader = new PdfReader(result);
		assertEquals(1, reader.getNumberOfPages());
		assertNull(SimpleBookmark.getBookmark(reader));
		reader.close();
	}
}
