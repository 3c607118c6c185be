package lib.glide.base;

/**
 * 图片加载器的基类，具体加载由子类（如基于 Glide 的实现）提供
 */
public abstract class BaseImageLoader {
}
