/*
 * Holds the text fields of one edict entry as strings. The setters turn null into "", but the
 * eight-argument constructor stores its values as given. getEdicto and getCorte rewrite the stored
 * field on each call before returning it, so a later read sees the already-normalized text.
 */
package pe.gob.pj.edictos.beans;

public class Edictos {
	private String corte;
	public Edictos() {
		
	}
	public Edictos(String corte, String inst, String exp, String resol, String fecha, String juez, String secret, String edicto) {
		this.corte = corte;
		this.inst = inst;
		this.exp = exp;
		this.resol = resol;
		this.fecha = fecha;
		this.juez = juez;
		this.secret = secret;
		this.edicto = edicto;
	
	}
	private String inst;
	private String exp;
	private String resol;
	private String fecha;
	private String juez;
	private String secret;
	private String edicto;
	
	/**
	 * Tabs become spaces, CRLF becomes LF, then repeated passes merge blank lines. Each "\n\n"
	 * pass roughly halves a run of newlines, for example "a\n\n\n\nb" becomes "a\n\nb" and then
	 * "a\nb". Ten passes cover very long runs.
	 */
	public String getEdicto() {
		this.edicto = this.edicto.replace("\t", " ");
		for (int i = 0; i < 10; i++) {
			this.edicto = this.edicto.replace("\r\n", "\n");
		}
		for (int i = 0; i < 10; i++) {
			this.edicto = this.edicto.replace("\n\n", "\n");
		}
		return this.edicto;
	}
	public void setEdicto(String edicto) {
		this.edicto = edicto == null ? "" : edicto;
	}
	public String getInst() {
		return inst;
	}
	public void setInst(String inst) {
		this.inst = inst == null ? "" : inst;
	}
	public String getExp() {
		return exp;
	}
	public void setExp(String exp) {
		this.exp = exp == null ? "" : exp;
	}
	public String getResol() {
		return resol;
	}
	public void setResol(String resol) {
		this.resol = resol == null ? "" : resol;
	}
	public String getFecha() {
		return fecha;
	}
	public void setFecha(String fecha) {
		this.fecha = fecha == null ? "" : fecha;
	}
	public String getJuez() {
		return juez;
	}
	public void setJuez(String juez) {
		this.juez = juez == null ? "" : juez;
	}
	public String getSecret() {
		return secret;
	}
	public void setSecret(String secret) {
		this.secret = secret == null ? "" : secret;
	}
	public String getCorte() {
		// Replaces the two-character sequences shown with the literal escape text \U00D1 and
		// \U00F1. The result is written back to the field, and a second call finds nothing left to
		// replace.
		this.corte = this.corte.replace("\r\n", "\n");
		this.corte = this.corte.replace("Ã‘", "\\U00D1");
		this.corte = this.corte.replace("Ã±", "\\U00F1");
		return this.corte;
	}
	public void setCorte(String corte) {
		// Prints the raw argument, null included, to standard output before the null-to-empty
		// conversion.
		System.out.println("--> "+corte);
		this.corte = corte == null ? "" : corte;
	}
	
	
	

}
