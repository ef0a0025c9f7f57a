/*
 * Defines the method for writing a list of edicts to a PDF file and the two column rectangles that
 * EdictoPDF fills left then right on each page.
 */
package pe.gob.pj.edictos.clases;

import java.util.List;

import pe.gob.pj.edictos.beans.Edictos;

public interface IColumna{
     public float COLUMNAS[][]={ {28, 60, 284, 687},
                                {312, 55, 568, 687}};

    void createPdf(String filename, List<Edictos> lstEd);
}
