package nav.launch.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.massivedisaster.afm.activity.BaseActivity;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Starts a fragment-hosting activity with the fragment it is to show and that fragment's arguments.
 */
public final class Navigator {
    public static final Companion Companion = new Companion();

    private final Activity from;
    private final Intent intent;

    private Navigator(Activity from, Class<?> activityClass, Class<?> fragmentClass) {
        this.from = from;
        this.intent = new Intent(from, activityClass);
        // The fragment travels as a class name under BaseActivity.EXTRA_FRAGMENT, for the started
        // activity to read.
        intent.putExtra(BaseActivity.EXTRA_FRAGMENT, fragmentClass.getName());
    }

    public Navigator putExtras(Bundle extras) {
        // The extras are merged in. A key equal to EXTRA_FRAGMENT would replace the fragment name.
        intent.putExtras(extras);
        return this;
    }

    public void start() {
        from.startActivity(intent);
    }

    public static final class Companion {
        private Companion() {
        }

        public Navigator with(Activity from, KClass<? extends Activity> activityClass,
                              KClass<? extends Fragment> fragmentClass) {
            return new Navigator(from, JvmClassMappingKt.getJavaClass(activityClass),
                    JvmClassMappingKt.getJavaClass(fragmentClass));
        }
    }
}
