/*
 * Builds an A4 PDF of edict entries that flow through two columns per page. createPdf visits the
 * entries in sorted order and builds two tables for each one: a header table and a one-cell table
 * holding the edict body. The header table starts with a court banner when the court changes, or a
 * thin separator when it doesn't, followed by the instance name and four label rows. All tables
 * are queued in one ColumnText, which is then poured into the rectangles from IColumna, left then
 * right, with a new page after each right column. CabeceraPie draws the page decorations as pages
 * end, and the fonts built in the constructor from one base font are shared by every cell.
 */
package pe.gob.pj.edictos.clases;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import pe.gob.pj.edictos.beans.Edictos;
import pe.gob.pj.edictos.utils.Listas;

public class EdictoPDF implements IColumna {
        /**
         * Size of the bold label and value font. It is also passed to the colum helpers as
         * sizaFont, but their text size comes from f_BF_11BoldBlack.
         */
        private float fTama=11;
	private BaseFont bf = null;
	/**
	 * Built in the constructor once bf is loaded, so that they use ARIALN.
	 */
	private Font f_BF_11BoldBlack;
        private Font f_BF_10NorBlack;
        private Font f_BF_15BoldWhite;
        /**
         * A 2pt font for the " " spacer cells, so those rows stay only a few points tall.
         */
        private Font fNor2BoldWhite = new Font(Font.COURIER, 2, Font.BOLD,Color.white );
	private Font f_BF_14Bold58;
        /**
         * Remains null unless the three-argument createPdf sets it; it is handed to CabeceraPie
         * for the page header.
         */
        private String nroFecha;


	
	public EdictoPDF() {
            try {
                // If loading fails, the error is only logged and bf stays null.
                bf = BaseFont.createFont("resources/fonts/ARIALN.TTF",BaseFont.CP1252, BaseFont.NOT_EMBEDDED);
            } catch (DocumentException ex) {
                Logger.getLogger(EdictoPDF.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IOException ex) {
                Logger.getLogger(EdictoPDF.class.getName()).log(Level.SEVERE, null, ex);
            }
            // These fonts are built from bf whether or not the load above succeeded.
            f_BF_11BoldBlack = new Font(bf, fTama, Font.BOLD, Color.black);
            f_BF_10NorBlack = new Font(bf, 10, Font.NORMAL,Color.BLACK );
            f_BF_15BoldWhite = new Font(bf, 15, Font.BOLD,Color.white );
            f_BF_14Bold58 = new Font(bf, 14, Font.BOLD, new Color(56, 52, 58));
	}

        /**
         * The stored date persists, so later two-argument calls on the same instance reuse it.
         */
        public void createPdf(String filename, List<Edictos> lstEd,  String nroFecha){
            this.nroFecha=nroFecha;
            this.createPdf(filename, lstEd);
        }
        @Override
	public void createPdf(String filename,  List<Edictos> lstEd) {
                // A null list writes no file. An empty list still yields one page containing only
                // the decorations and "Total de lineas: 0".
                if(lstEd==null){
                    System.out.println("Lista NULL :(");
                    return;
                }
                // A banner is emitted whenever the trimmed court differs from the previous
                // entry's, so entries of one court share a banner only when they are adjacent
                // after this step.
                Listas.ordenarListaPorCampo(lstEd, "corte");
                CabeceraPie cabP = new CabeceraPie(this.nroFecha);
		try {
                    Document document = new Document();
                    document.setPageSize(PageSize.A4);
                    PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(filename));
                    writer.setPageEvent(cabP);      
                    
                    document.addCreator("Autor Ejemplo");
                    document.addAuthor("Poder Judicial");
                    document.addTitle("Edictos Judiciales"); 
                    document.addKeywords("Edictos Judiciales");
                    document.addSubject("Creacion de un archivo PDF del consolidado de edictos");
                    // Metadata must be set before open to be written into the file.
                    document.open();

                    ColumnText ct = new ColumnText(writer.getDirectContent());
                    PdfPTable t;
                    PdfPCell tc,tc1;
                    // A negative left padding pulls the ":" cell toward the label, because its
                    // column is only about 1pt wide.
                    float padin=-4;
                    int iBordeCel,iCuenta=0;
                    float fMultL,fFixL;
                    // Starting from "" means the first entry gets a banner unless its trimmed
                    // court is itself "", in which case it gets the separator instead.
                    String sCorte="";
                    for (Edictos s:lstEd) {
                        iCuenta++;
                        t = new PdfPTable(3);
                        // The relative widths total 228, and width percentage 100 stretches the
                        // table to the column width of 256 (284 − 28). That gives about 77.5pt for
                        // labels (256 × 69 / 228), 1.1pt for the colon and 177.4pt for values.
                        float[] widths = new float[] { 69, 1, 158 };
                        t.setWidths(widths);
                        t.setTotalWidth(260);
                        t.getDefaultCell().setBorder(Rectangle.NO_BORDER);
                        t.setWidthPercentage(100);
                        if(!sCorte.equals(s.getCorte().trim())){
                            sCorte=s.getCorte().trim();
                            // A blank line separates court groups, but none is placed before the
                            // very first banner.
                            if(iCuenta>1)
                                ct.addElement(Chunk.NEWLINE);
                            
                            // The banner shows the untrimmed court text, while the comparison
                            // above uses the trimmed text.
                            tc1 = new PdfPCell(new Phrase(s.getCorte(),f_BF_15BoldWhite ));
                            tc1.setBackgroundColor(new Color(56, 52, 58));
                            tc1.setHorizontalAlignment(Element.ALIGN_CENTER);
                            tc1.setBorderColor(new Color(56, 52, 58));
                            tc1.setColspan(3);
                            t.addCell(tc1);
                            tc1 = new PdfPCell(new Phrase(" ",fNor2BoldWhite ));
                            tc1.setBackgroundColor(new Color(56, 52, 58));                            
                            tc1.setColspan(3);                            
                            tc1.setBorderColor(new Color(56, 52, 58));
                            t.addCell(tc1);
                        }else{
                            // Same court: a white spacer, then an empty dark cell that shows only
                            // as a thin dark rule from its padding, then an empty white cell.
                            tc = new PdfPCell(new Phrase(" ",fNor2BoldWhite ));
                            tc.setColspan(3);
                            tc.setBorder(Rectangle.NO_BORDER);
                            tc.setBackgroundColor(Color.WHITE);
                            t.addCell(tc);
                            
                            tc = new PdfPCell(new Phrase());
                            tc.setColspan(3);
                            tc.setBorder(Rectangle.NO_BORDER);
                            tc.setBackgroundColor(new Color(56, 52, 58));
                            t.addCell(tc);
                            
                            tc = new PdfPCell(new Phrase());
                            tc.setColspan(3);
                            tc.setBorder(Rectangle.NO_BORDER);
                            tc.setBackgroundColor(Color.WHITE);
                            t.addCell(tc);
                        }
                        // The row leading is −2 + 0.99 × font size, so for the 11pt label font the
                        // lines are about 8.89pt apart, tighter than the default.
                        fFixL=-2;
                        fMultL=0.99f;
                        iBordeCel=Rectangle.NO_BORDER;
                        tc = new PdfPCell(new Phrase(s.getInst(),f_BF_14Bold58));
                        // The instance line leading is 1 + 1.2 × 14 = 17.8pt.
                        tc.setLeading(1, 1.2f);
                        tc.setBorder(iBordeCel);
                        tc.setColspan(3);
                        t.addCell(tc);
                        tc = new PdfPCell(new Phrase(" ",fNor2BoldWhite ));
                        tc.setColspan(3);
                        tc.setBorder(Rectangle.NO_BORDER);
                        t.addCell(tc);

                        // Each of the four label rows is built the same way: the label, a ":" cell
                        // with padin, and the entry's value.
                        t.addCell(colum01(fTama,fFixL,fMultL,iBordeCel,"EXPEDIENTE"));
                        t.addCell(colum02(fTama,fFixL,fMultL,iBordeCel,padin));
                        t.addCell(colum03(fTama,fFixL,fMultL,iBordeCel,s.getExp()));

                        t.addCell(colum01(fTama,fFixL,fMultL,iBordeCel,"FECHA"));
                        t.addCell(colum02(fTama,fFixL,fMultL,iBordeCel,padin));
                        t.addCell(colum03(fTama,fFixL,fMultL,iBordeCel,s.getFecha()));

                        t.addCell(colum01(fTama,fFixL,fMultL,iBordeCel,"JUEZ"));
                        t.addCell(colum02(fTama,fFixL,fMultL,iBordeCel,padin));
                        t.addCell(colum03(fTama,fFixL,fMultL,iBordeCel,s.getJuez()));

                        t.addCell(colum01(fTama,fFixL,fMultL,iBordeCel,"SECRETARIO"));
                        t.addCell(colum02(fTama,fFixL,fMultL,iBordeCel,padin));
                        t.addCell(colum03(fTama,fFixL,fMultL,iBordeCel,s.getSecret()));
                        
                        tc = new PdfPCell(new Phrase(" ",fNor2BoldWhite ));
                        tc.setColspan(3);
                        tc.setBorder(Rectangle.NO_BORDER);
                        t.addCell(tc);
                        t.setSplitLate(false);//Dividir celdas por el metodo
                        t.setSplitRows(false); //Si la corta, toma toda la celda y la envia a la sgte. columna
                        ct.addElement(t);
                        
                        // The body sits in its own one-cell table whose row may split, so a long
                        // edict continues into the next column. The header table above instead
                        // moves whole.
                        PdfPTable t2 = new PdfPTable(1);
                        t2.setWidthPercentage(100);
                        // getEdicto normalizes tabs and blank lines here and stores the result
                        // back into the entry.
                        tc = new PdfPCell(new Phrase(s.getEdicto(),f_BF_10NorBlack));
                        tc.setBorder(iBordeCel);
                        tc.setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
                        t2.setSplitLate(false);
                        t2.setSplitRows(true);
                        t2.addCell(tc);
                        ct.addElement(t2);
                    }
                    ct.setExtraParagraphSpace(6);
                    ct.setLeading(0, 1);
                    int linesWritten = 0;
                    int columna = 0;
                    // START_COLUMN counts as "more text", so the loop runs at least once even when
                    // nothing was queued.
                    int status=ColumnText.START_COLUMN;
                    while (ColumnText.hasMoreText(status)) {
                        // Each row of COLUMNAS gives lower-left x, lower-left y, upper-right x and
                        // upper-right y. The left column spans x 28–284 and y 60–687, and the
                        // right spans x 312–568 and y 55–687.
                        ct.setSimpleColumn(
                                COLUMNAS[columna][0],
                                COLUMNAS[columna][1],
                                COLUMNAS[columna][2],
                                COLUMNAS[columna][3]);
                         
                        ct.setAlignment(Element.ALIGN_JUSTIFIED);
                        status = ct.go();
                        // getLinesWritten reports only the last go, so the totals are summed
                        // across rectangles.
                        linesWritten += ct.getLinesWritten();
                        // Alternates 0 and 1. A new page starts only after the right column is
                        // filled and text remains, which also fires CabeceraPie.onEndPage.
                        columna = Math.abs(columna - 1);
                        if (columna == 0 && ColumnText.hasMoreText(status))
                            document.newPage();
                    }
                    // The line total goes into whatever space remains in the last rectangle used,
                    // or into the next one when it does not fit there.
                    ct.addElement(new Phrase("Total de lineas: " + linesWritten));
                    // When the total line doesn't fit in the leftover space, it goes to the
                    // rectangle columna now points at. If that is the left column, it goes on a
                    // new page.
                    if (ColumnText.hasMoreText(ct.go())) {
                        if (columna == 0)
                            document.newPage();
                        ct.setSimpleColumn(
                                COLUMNAS[columna][0],
                                COLUMNAS[columna][1],
                                COLUMNAS[columna][2],
                                COLUMNAS[columna][3]);
                        ct.go();
                    }
                // Closing writes the file and fires the last page's onEndPage.
                document.close();
		}catch (DocumentException ex) {
                    Logger.getLogger(EdictoPDF.class.getName()).log(Level.SEVERE, null, ex);
                    // Both failures are rethrown unchecked after logging, so callers see the
                    // error; the document is not closed on these paths.
                    throw new RuntimeException(ex);
		}catch (FileNotFoundException ex) {
                    Logger.getLogger(EdictoPDF.class.getName()).log(Level.SEVERE, null, ex);
                    throw new RuntimeException(ex);
		}
	}
        
        
    
    /**
     * Overloads that default the border to none or the text to ":" and forward to the full versions.
     */
    private PdfPCell colum01(float sizaFont, float fixedLeading
                                                , float multipliedLeading, String texto) {
        return colum01( sizaFont,  fixedLeading,  multipliedLeading,Rectangle.NO_BORDER, texto);
    }    
    /**
     * Builds a label cell in the shared 11pt bold font, justified, with the given leading and
     * border; sizaFont does not affect the text size.
     */
    private PdfPCell colum01(float sizaFont, float fixedLeading
                                                , float multipliedLeading
                                                , int bordeCelda,String texto) {
        PdfPCell tc = new PdfPCell(new Phrase(texto, f_BF_11BoldBlack));
        tc.setLeading(fixedLeading, multipliedLeading);
        tc.setBorder(bordeCelda);
        tc.setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
        return tc;
    }
    
    private PdfPCell colum02(float sizaFont, float fixedLeading
                                                , float multipliedLeading, int bordeCelda,float  paddingLeft) {
        return colum02( sizaFont,  fixedLeading,  multipliedLeading,bordeCelda, ":", paddingLeft);
    }
    private PdfPCell colum02(float sizaFont, float fixedLeading
                                                , float multipliedLeading, float paddingLeft) {
        return colum02( sizaFont,  fixedLeading,  multipliedLeading,Rectangle.NO_BORDER, ":", paddingLeft);
    }
    private PdfPCell colum02(float sizaFont, float fixedLeading
                                                , float multipliedLeading, String texto, float  paddingLeft) {
        return colum02( sizaFont,  fixedLeading,  multipliedLeading,Rectangle.NO_BORDER, texto, paddingLeft);
    }
    /**
     * All colum02 overloads end here, and this is the only cell builder that applies a left
     * padding.
     */
    private PdfPCell colum02(float sizaFont, float fixedLeading
                                                , float multipliedLeading, int bordeCelda, String texto
                                                    ,float  paddingLeft) {
        PdfPCell tc = new PdfPCell(new Phrase(texto, f_BF_11BoldBlack));
        tc.setLeading(fixedLeading, multipliedLeading);
        tc.setBorder(bordeCelda);
        tc.setPaddingLeft(paddingLeft);
        tc.setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
        return tc;
    }
    
    /**
     * Value cells use the same font, leading, border and alignment as labels, so each row reads as
     * one line style.
     */
    private PdfPCell colum03(float sizaFont, float fixedLeading
                                                , float multipliedLeading
                                                , int bordeCelda, String texto) {
        PdfPCell tc = new PdfPCell(new Phrase(texto, f_BF_11BoldBlack));
        tc.setLeading(fixedLeading, multipliedLeading);
        tc.setBorder(bordeCelda);
        tc.setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
        return tc;
    }    
}
