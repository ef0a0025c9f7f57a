/*
 * Writes one edict, whose fields each hold their own field name as text, to a fixed Windows path
 * through EdictoPDF. Because it uses the two-argument createPdf, the header date stays unset.
 */
package velvalix;

import java.util.ArrayList;
import java.util.List;

import pe.gob.pj.edictos.beans.Edictos;
import pe.gob.pj.edictos.clases.EdictoPDF;

public class VelvaLix {

    public static void main(String[] args) {
        
        List<Edictos> listEdictos = new ArrayList<Edictos>();

        Edictos edicto = new Edictos();
        edicto.setCorte("corte");
        edicto.setEdicto("edicto");
        edicto.setExp("exp");
        edicto.setFecha("fecha");
        edicto.setInst("inst");
        edicto.setJuez("juez");
        edicto.setResol("resol");
        edicto.setSecret("secret");

        listEdictos.add(edicto);
        EdictoPDF edictoPDF = new EdictoPDF();
        // The file is written into the root of drive E, so this run needs that drive to exist and
        // be writable.
        edictoPDF.createPdf("E:\\consolidado_01.pdf", listEdictos);
    }
}
