/*
 * Writes real PDFs through EdictoPDF and VelvaLix, then reads them back with PdfReader and
 * PdfTextExtractor to check pages, fonts and text order. Every field of a built entry embeds its
 * expediente, so each value can be found in the extracted text. JUnit deletes the TemporaryFolder
 * output after each test, but VelvaLix writes to its own fixed path.
 */
package pe.gob.pj.edictos.clases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pe.gob.pj.edictos.beans.Edictos;
import velvalix.VelvaLix;

public class EdictoPDFTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Sixty copies of a 57-character sentence give each body about 3,420 characters, so five
	 * entries run past one page, as the page-count assertion expects.
	 */
	private static Edictos edicto(String corte, String exp) {
		Edictos e = new Edictos();
		e.setCorte(corte);
		e.setInst("Juzgado " + exp);
		e.setExp(exp);
		e.setResol("Resolucion " + exp);
		e.setFecha("Fecha-" + exp);
		e.setJuez("Juez-" + exp);
		e.setSecret("Secretario-" + exp);
		StringBuilder texto = new StringBuilder();
		for (int i = 0; i < 60; i++) {
			texto.append("Se notifica a la parte demandada en el proceso indicado. ");
		}
		e.setEdicto(texto.toString());
		return e;
	}

	@Test
	public void createPdfAgrupaPorCorteEnOrdenYPagina() throws Exception {
		// The courts are interleaved in the order L, A, L, A, L, so the later checks pass only if
		// entries are grouped by court and the courts are sorted.
		List<Edictos> lista = new ArrayList<Edictos>();
		lista.add(edicto("CORTE SUPERIOR DE LIMA", "L-1"));
		lista.add(edicto("CORTE SUPERIOR DE AREQUIPA", "A-1"));
		lista.add(edicto("CORTE SUPERIOR DE LIMA", "L-2"));
		lista.add(edicto("CORTE SUPERIOR DE AREQUIPA", "A-2"));
		lista.add(edicto("CORTE SUPERIOR DE LIMA", "L-3"));
		File pdf = new File(tmp.getRoot(), "edictos.pdf");

		new EdictoPDF().createPdf(pdf.getPath(), lista, "17 de diciembre de 2026");

		PdfReader reader = new PdfReader(pdf.getPath());
		assertTrue("paginas: " + reader.getNumberOfPages(), reader.getNumberOfPages() > 1);
		PdfTextExtractor extractor = new PdfTextExtractor(reader);
		StringBuilder todo = new StringBuilder();
		for (int p = 1; p <= reader.getNumberOfPages(); p++) {
			String pagina = extractor.getTextFromPage(p);
			// The date given to createPdf must appear on every page, not only on the first.
			assertTrue("fecha en pagina " + p, pagina.contains("17 de diciembre de 2026"));
			todo.append(pagina).append('\n');
		}
		String texto = todo.toString();
		// Gathers the BaseFont of each font on page 1. A PdfName prints with a leading slash, so
		// the match below uses a slash prefix and a trailing space.
		PdfDictionary fuentes = reader.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.FONT);
		StringBuilder nombres = new StringBuilder();
		for (Object clave : fuentes.getKeys()) {
			nombres.append(fuentes.getAsDict((PdfName) clave).get(PdfName.BASEFONT)).append(' ');
		}
		reader.close();
		// The expected name is read from the same TTF, resolved against the working directory.
		String arialn = BaseFont.createFont("resources/fonts/ARIALN.TTF", "Cp1252", false).getPostscriptFontName();
		assertTrue(nombres.toString(), nombres.toString().contains("/" + arialn + " "));
		assertTrue(texto, texto.matches("(?s).*Total de lineas: \\d+.*"));

		for (String corte : new String[] { "CORTE SUPERIOR DE AREQUIPA", "CORTE SUPERIOR DE LIMA" }) {
			// An equal first and last index means the banner is printed once. A missing banner
			// gives -1 both times, and the order loop below rejects that case.
			assertEquals(corte, texto.indexOf(corte), texto.lastIndexOf(corte));
		}
		// Banners sorted, each entry under its own banner, input order kept inside a corte.
		String[] orden = { "CORTE SUPERIOR DE AREQUIPA", "A-1", "A-2", "CORTE SUPERIOR DE LIMA", "L-1", "L-2", "L-3" };
		int desde = 0;
		for (String s : orden) {
			// Each search starts after the previous match, so a value out of order fails. A miss
			// returns -1, which also fails the check.
			int i = texto.indexOf(s, desde);
			assertTrue(s + " fuera de orden en:\n" + texto, i >= desde);
			desde = i + s.length();
		}
		for (String s : new String[] { "Juzgado L-2", "Fecha-L-2", "Juez-L-2", "Secretario-L-2", "EXPEDIENTE",
				"SECRETARIO", "Se notifica a la parte demandada" }) {
			assertTrue(s, texto.contains(s));
		}
	}

	@Test
	public void createPdfConListaNulaNoEscribe() {
		File pdf = new File(tmp.getRoot(), "nulo.pdf");
		// A null list creates no file, not even an empty one.
		new EdictoPDF().createPdf(pdf.getPath(), null);
		assertFalse(pdf.exists());
	}

	@Test
	public void velvaLixEscribeSuPdf() throws Exception {
		File pdf = new File("E:\\consolidado_01.pdf");
		// Deleting the file first keeps an output from an earlier run from passing the check.
		pdf.delete();
		try {
			VelvaLix.main(new String[0]);
			PdfReader reader = new PdfReader(pdf.getPath());
			String texto = new PdfTextExtractor(reader).getTextFromPage(1);
			reader.close();
			assertTrue(texto, texto.contains("corte") && texto.contains("edicto"));
		} finally {
			pdf.delete();
		}
	}

	@Test
	public void velvaLixSinImagenesEscribeSuPdf() throws Exception {
		// From another working directory the images and fonts under resources/ are not found.
		File salida = new File(tmp.getRoot(), "salida.txt");
		// Runs with the same java binary and classpath, but with the temporary folder as the
		// working directory. Its output and errors both go into salida.txt.
		Process proceso = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), VelvaLix.class.getName())
				.directory(tmp.getRoot()).redirectErrorStream(true).redirectOutput(salida).start();
		assertEquals(0, proceso.waitFor());
		// The same file name is resolved against the temporary folder, which is the child
		// process's working directory.
		PdfReader reader = new PdfReader(new File(tmp.getRoot(), "E:\\consolidado_01.pdf").getPath());
		String texto = new PdfTextExtractor(reader).getTextFromPage(1);
		reader.close();
		assertTrue(texto, texto.contains("corte") && texto.contains("edicto"));
	}
}
