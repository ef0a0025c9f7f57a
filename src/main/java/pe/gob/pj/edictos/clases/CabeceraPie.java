/*
 * Page event handler that decorates every page of the edict PDF as it is finished. EdictoPDF
 * registers it on its writer, and the library calls onEndPage at each page break and at document
 * close. That call draws the header and footer images across the A4 width, a dark box at the top
 * right holding the nroFecha text, and a box at the bottom right with the page number.
 * Image-loading failures are logged and the missing image is skipped. A font or document failure
 * is logged and ends the drawing for that page.
 */
package pe.gob.pj.edictos.clases;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CabeceraPie extends PdfPageEventHelper {

	/**
	 * Text printed centred in the dark box at the top of every page; it is fixed for the life of
	 * the handler.
	 */
	private String nroFecha;

	public CabeceraPie(String nroFecha) {
		this.nroFecha = nroFecha;
	}

	public void onStartPage(PdfWriter writer, Document document) {

	}

	public void onEndPage(PdfWriter writer, Document document) {
		try {

			// Both images are loaded again on every page end from relative paths, so they must be
			// reachable from the process's working location.
			String CABECERA = "resources/img/edictos-cabecera.jpg";
			String PIE = "resources/img/edictos-footer.jpg";

			Image imgC = null;
			Image imgP = null;
			try {
				imgC = Image.getInstance(CABECERA);
				imgP = Image.getInstance(PIE);
			} catch (BadElementException ex) {
				Logger.getLogger(CabeceraPie.class.getName()).log(Level.SEVERE,
						null, ex);
			} catch (IOException ex) {
				Logger.getLogger(CabeceraPie.class.getName()).log(Level.SEVERE,
						null, ex);
			}

			// The footer is stretched to the full A4 width, 28.33pt tall, anchored at the
			// bottom-left corner.
			// An image that failed to load is left out; the error is already logged.
			if (imgP != null) {
				imgP.scaleAbsoluteHeight(28.33f);
				imgP.scaleAbsoluteWidth(PageSize.A4.getWidth());
				imgP.setAbsolutePosition(0, 0);
				document.add(imgP);
			}

			// cabecera
			if (imgC != null) {
				imgC.scaleAbsoluteWidth(PageSize.A4.getWidth());
				// The header is a fixed 131.4512pt tall and is set at y = 842 − 131.4512 ≈ 710.55,
				// so its top edge meets the top of the A4 page. The columns in IColumna stop at
				// 687, below it.
				imgC.scaleAbsoluteHeight(131.4512f);
				imgC.setAbsolutePosition(0, PageSize.A4.getHeight()
						- imgC.getScaledHeight());
				document.add(imgC);
			}
                        
                        //Fecha
			PdfContentByte cb = writer.getDirectContent();
			cb.setColorFill(new Color(52, 56, 53));

			// On A4 (595 × 842) the box spans x 389–559 and y 815–833. The text below is centred
			// at x = 475, near the box's middle (389 + 85), with its baseline at 820.
			cb.rectangle(document.getPageSize().getWidth() - 206,
					document.getPageSize().getHeight() - 27, 170, 18);
                        cb.fill();
                        
                        // Loaded before beginText, so that a failure leaves no text block open.
                        BaseFont bf = BaseFont.createFont("resources/fonts/arialbd.TTF",BaseFont.CP1257, BaseFont.NOT_EMBEDDED);
                        cb.beginText();		
			cb.setTextMatrix(document.getPageSize().getWidth() - 200,
					document.getPageSize().getHeight() - 22);
			cb.setFontAndSize(bf, 9);
			// The fill colour is switched to white inside the text block so the date shows against
			// the dark box.
			cb.setColorFill(Color.WHITE);
                        
                        cb.showTextAligned(PdfContentByte.ALIGN_CENTER, nroFecha,
					document.getPageSize().getWidth() -120, document
							.getPageSize().getHeight() - 22, 0);

			cb.endText();
                        
                        //Paginacion
                        cb.setColorFill(new Color(113, 111, 98));
                        int iPag=document.getPageNumber();
                        // The box widens as the page number gains digits while staying centred
                        // near x = width − 54, where the number is drawn. For one digit it spans
                        // 532–550 (centre 541), and for two digits 526–557 (centre 541.5).
                        if(iPag<10){
                            cb.rectangle(document.getPageSize().getWidth() - 63, 15, 18, 30);
                        }else if(iPag<100){
                            cb.rectangle(document.getPageSize().getWidth() - 69, 15, 31, 30);
                        }else if(iPag<1000){
                            cb.rectangle(document.getPageSize().getWidth() - 75.7f, 15, 42, 30);
                        }else{
                            cb.rectangle(document.getPageSize().getWidth() - 80, 15, 51, 30);
                        }
                                                
                        cb.fill();
                        cb.beginText();
                        cb.setTextMatrix(document.getPageSize().getWidth() - 54, 23);
			cb.setFontAndSize(bf, 20);
                        cb.setColorFill(Color.white);
                        // The number is drawn at 20pt, centred at x = width − 54 with its baseline
                        // at y = 23, inside the box that spans y 15–45.
                        cb.showTextAligned(PdfContentByte.ALIGN_CENTER, ""+iPag,
					document.getPageSize().getWidth() - 54, 23, 0);
                        cb.endText();
                        
                        
                        
		} catch (DocumentException ex) {
			Logger.getLogger(CabeceraPie.class.getName()).log(Level.SEVERE,
					null, ex);
		} catch (IOException ex) {
			Logger.getLogger(CabeceraPie.class.getName()).log(Level.SEVERE,
					null, ex);
		}
	}

}
