package net.qualaria.fastmoviet.acts;

import com.github.razir.progressbutton.h_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.strings.BlankStrings;

/**
 * Stateless Function1 shared through instance. invoke casts its argument to h_2, so any other type
 * throws ClassCastException. It always returns Unit.
 */
final class ButtonConfigurator extends Lambda implements Function1 {
    public static final ButtonConfigurator instance = new ButtonConfigurator();

    ButtonConfigurator() {
        super(1);
    }

    public final void configure(h_2 params) {
        Intrinsics.checkParameterIsNotNull(params, BlankStrings.decode(156));
        params.a(BlankStrings.decode(157));
        params.a(Integer.valueOf(-1));
    }

    @Override
    public Object invoke(Object obj) {
        configure((h_2) obj);
        return Unit.INSTANCE;
    }
}
