/*
 * Holds a fixed table of twelve int identifiers, with each entry's index noted beside it.
 */
package app.resources.attrs;

public final class AttrIds {
	public static final int[] ATTRS = {
			/*00*/16842948,
			/*01*/16842987,
			/*02*/16842993,
			/*03*/2130968992,
			/*04*/2130968993,
			/*05*/2130968994,
			/*06*/2130968995,
			/*07*/2130968996,
			/*08*/2130969137,
			/*09*/2130969402,
			/*10*/2130969445,
			/*11*/2130969456
	};
}
