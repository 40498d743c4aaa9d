// Stand-in for Curios (top.theillusivec4.curios), written for this project's host; not the library's code.
package top.theillusivec4.curios.api.type.capability;

public interface ICurioItem {
}
