package beauty.detect;

/**
 * 滤镜加载器的基类
 */
public abstract class FilterSource {
}
