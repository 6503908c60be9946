package net.qualaria.fastmoviet.acts;

import android.graphics.Color;

import com.github.razir.progressbutton.ProgressParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.strings.BlankStrings;

/**
 * Stateless Function1 shared through instance. invoke casts its argument to ProgressParams, so any other type
 * throws ClassCastException. It always returns Unit.
 */
final class ButtonConfigurator extends Lambda implements Function1 {
    public static final ButtonConfigurator instance = new ButtonConfigurator();

    ButtonConfigurator() {
        super(1);
    }

    public final void configure(ProgressParams params) {
        Intrinsics.checkParameterIsNotNull(params, BlankStrings.decode(156));
        params.setButtonText(BlankStrings.decode(157));
        params.setProgressColor(Color.WHITE);
    }

    @Override
    public Object invoke(Object obj) {
        configure((ProgressParams) obj);
        return Unit.INSTANCE;
    }
}
