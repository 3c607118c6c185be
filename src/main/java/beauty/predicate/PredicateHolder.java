/*
 * Holds one process-wide predicate in a static volatile field, initialised to a LogStateFunction.
 * The instance getter and setter read and replace that shared field, so a value set through any
 * instance is seen everywhere.
 */
package beauty.predicate;

import org.jetbrains.annotations.NotNull;

import sdk.core.beauty.function.Predicate;
import app.logging.LogStateFunction;

/**
 * 美颜相关配置 业务方可以通过设置Predicate @{@link Predicate } 来自定义美颜配置
 *
 */
public  final class PredicateHolder {
    public PredicateHolder() {

    }

    @NotNull
    public static volatile Predicate<Object, Boolean> predicate = new LogStateFunction();

    @NotNull
    public final Predicate<Object, Boolean> getPredicate() {
        return predicate;
    }

    public final void setPredicate(@NotNull Predicate<Object, Boolean> value) {
        predicate = value;
    }

    public final static PredicateHolder INSTANCE;

    static {
        INSTANCE = new PredicateHolder();
    }
}
