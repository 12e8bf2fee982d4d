// Stand-in for an ad SDK type, used only as the type of a static field.
package c4;

public interface ra {
}
