/*
 * Starts coroutines so that their first step runs through the context's dispatcher with
 * cancellation support, and sends any exception thrown while starting to a continuation. e and f
 * build a suspended coroutine from a lambda, with f also taking a receiver, wrap it with the
 * dispatcher, and resume it with Unit. d resumes an existing continuation the same way. On failure
 * each hands the exception to a, which resumes the given continuation with a failure result and
 * then rethrows the exception to the caller. g fills in f's defaults from a bit mask.
 */
package kotlinx.coroutines.w3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

public final class a {
    // Rethrows any throwable without having to declare it
    private static final <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown unchanged and callers
        // need not declare checked exceptions.
        throw (T) thrown;
    }

    /**
     * Runs block and passes any throwable to a, so the continuation is failed and the throwable is
     * rethrown.
     */
    private static final void runSafely(Continuation<?> continuation, Function0<Unit> block) {
        try {
            block.invoke();
        } catch (Throwable exception) {
            a(continuation, exception);
        }
    }

    public static final void a(Continuation<?> continuation, Throwable exception) {
        dispatcherFailure(continuation, exception);
    }

    private static final void dispatcherFailure(Continuation<?> continuation, Throwable exception) {
        try {
            continuation.resumeWith(ResultKt.createFailure(exception));
            // After completion has been resumed with the failure, the same exception is thrown
            // again so the caller sees it too, and the catch passes it on through rethrow.
            throw exception;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Default-argument bridge: bit 2 of mask leaves onCancellation unset
    public static void g(Function2 block, Object receiver, Continuation completion, Function1 onCancellation, int mask, Object marker) {
        // For example, mask 4 or 5 drops the given onCancellation and passes null, while mask 0
        // keeps it.
        if ((mask & 4) != 0) {
            onCancellation = null;
        }
        f(block, receiver, completion, onCancellation);
    }

    /**
     * Failures are reported to causalContinuation, not to the continuation being resumed.
     */
    public static final void d(@NotNull Continuation<? super Unit> continuation, @NotNull Continuation<?> causalContinuation) {
        try {
            DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(continuation), Unit.INSTANCE, null);
        } catch (Throwable exception) {
            a(causalContinuation, exception);
        }
    }

    @InternalCoroutinesApi
    public static final <T> void e(@NotNull Function1<? super Continuation<? super T>, ? extends Object> block, @NotNull Continuation<? super T> completion) {
        try {
            // The coroutine is created without starting, wrapped by the dispatcher, then resumed
            // with Unit so its body begins on that dispatcher.
            Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, completion));
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, null);
        } catch (Throwable exception) {
            a(completion, exception);
        }
    }

    public static final <R, T> void f(@NotNull Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, @NotNull Continuation<? super T> completion, @Nullable Function1<? super Throwable, Unit> onCancellation) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
            // onCancellation goes to resumeCancellableWith along with the start value; it may be
            // null.
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, onCancellation);
        } catch (Throwable exception) {
            a(completion, exception);
        }
    }
}
