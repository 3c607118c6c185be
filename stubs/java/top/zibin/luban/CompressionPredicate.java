// Stand-in for Luban 1.1.8 (top.zibin.luban, not served): only the members the app calls; really writes a smaller JPEG.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
