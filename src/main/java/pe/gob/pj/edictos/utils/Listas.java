package pe.gob.pj.edictos.utils;

import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.List;

/**
 * List helpers for the edict beans.
 */
public class Listas {

	/**
	 * Sorts the list in place by the value of the named field, read through its getter ("corte"
	 * reads getCorte()). The sort is stable, so entries with equal values keep their order; null
	 * values come first.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void ordenarListaPorCampo(List lista, String campo) {
		String getter = "get" + Character.toUpperCase(campo.charAt(0)) + campo.substring(1);
		lista.sort(Comparator.comparing(o -> (Comparable) valor(o, getter),
				Comparator.nullsFirst(Comparator.naturalOrder())));
	}

	private static Object valor(Object o, String getter) {
		try {
			Method m = o.getClass().getMethod(getter);
			return m.invoke(o);
		} catch (ReflectiveOperationException ex) {
			throw new IllegalArgumentException("Sin campo legible " + getter + " en " + o.getClass().getName(), ex);
		}
	}
}
