/*
 * Merges pages from several PDF files into one output PDF with iText's PdfCopy, adding an extra
 * rotation to each copied page. Arguments are triples of file, page and rotation, followed by the
 * output path, keywords, bookmark file and title. After copying, it sets the title and keywords
 * and can build a two-level outline from a bookmark file. The document is opened before pages are
 * added and closed last, which writes the result.
 */
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfAction;
import com.itextpdf.text.pdf.PdfCopy;
import com.itextpdf.text.pdf.PdfDestination;
import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfNumber;
import com.itextpdf.text.pdf.PdfOutline;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class Concatenate {

	// file page rotation [file page rotation ...] result keywords bookmarks title
	public static void main(String[] args) throws DocumentException, IOException {
		int n = args.length;
		// The whole array is passed; the last four entries are read here and excluded from the
		// triples below. For example, 10 args leave 6, which is two triples.
		new Concatenate().concatenate(args, args[n-4], args[n-3], args[n-2], args[n-1]);
	}

	public void concatenate(String[] arg, String resultfile, String keywords, String bmfile, String _title) throws DocumentException, IOException {

		Document document = new Document();
		PdfCopy copy = new PdfCopy(document, new FileOutputStream(resultfile));
		document.open();
		PdfReader reader;
		int n, firstpage, numrotation;
		int numfiles = arg.length-4;
		// arg holds triples of file name, page number (0 for all pages) and extra rotation
		for (int i=0; i< numfiles; i+=3){
			reader = new PdfReader(arg[i]);

			firstpage = Integer.parseInt(arg[i+1]);
			// n is an exclusive bound, so page 3 copies only page 3.
			n = firstpage + 1;
			numrotation = Integer.parseInt(arg[i+2]);
			if (firstpage == 0)
			{
				n = reader.getNumberOfPages() + 1;
				firstpage = 1;
			}
			for (int j=firstpage; j<n; ++j){
				int rotation = reader.getPageRotation(j) + numrotation;
				PdfDictionary page = reader.getPageN(j);
				// The page dictionary is changed before import so the copy carries the summed
				// rotation.
				page.put(PdfName.ROTATE, new PdfNumber(rotation));
				copy.addPage(copy.getImportedPage(reader, j));
			}
			// Writes out what was imported from this reader and frees its memory, so it must come
			// before close.
			copy.freeReader(reader);
			reader.close();
		}

		document.addTitle(_title);
		document.addKeywords(keywords);

		// An empty name or one starting with '.' means no bookmarks.
		if ( !bmfile.isEmpty() && bmfile.charAt(0) != '.') {

			FileInputStream fstream = new FileInputStream(bmfile);

			if (fstream!= null) {

				DataInputStream in = new DataInputStream(fstream);

				if (in!= null) {
					try {

						BufferedReader br = new BufferedReader(new InputStreamReader(in, "UTF-8"));

						if (br!= null) {

							String strLine ;
							PdfOutline root = copy.getRootOutline();
							PdfOutline bm = null;

							// each line is "title/page"; lines starting with a tab are children of the last top-level bookmark
							while ((strLine = br.readLine()) != null) {

								String[] parts = strLine.split("/");

								// Titles containing '/' give more than two parts and are skipped.
								if (parts.length == 2) {

									if (strLine.charAt(0)!= '\t') {

										// Page numbers count pages of the merged output.
										bm = new PdfOutline(root, PdfAction.gotoLocalPage(Integer.parseInt(parts[1]), new PdfDestination(PdfDestination.FIT), copy), parts[0], true);

									} else {

										// Indented lines before any top-level entry are dropped.
										if (bm != null) {

											new PdfOutline(bm, PdfAction.gotoLocalPage(Integer.parseInt(parts[1]), new PdfDestination(PdfDestination.FIT), copy), parts[0], true) ;

										}
									}
								}
							}
						}
					} finally {
						in.close();
					}
				}
			}

		}

		copy.setPdfVersion(PdfWriter.VERSION_1_7);
		document.close();
	}
}
