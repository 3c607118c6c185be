/*
 * Generic single-method function mapping an input of type T to a result of type R.
 */
package sdk.core.beauty.function;

/**
 * 由输入得出一个结果的函数
 */
public interface Predicate<T, R> {
    R apply(T input);
}
