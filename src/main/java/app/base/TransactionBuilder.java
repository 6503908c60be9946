package app.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.massivedisaster.afm.activity.BaseActivity;
import com.massivedisaster.afm.animation.TransactionAnimation;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Builds and commits one fragment transaction into a BaseActivity's container.
 */
public final class TransactionBuilder {
    public static final Companion Companion = new Companion();

    private final BaseActivity activity;
    private final Class<? extends Fragment> fragmentClass;
    private TransactionType type = TransactionType.ADD;
    private boolean addToBackStack;
    private TransactionAnimation animation;
    private Bundle bundle;

    private TransactionBuilder(BaseActivity activity, Class<? extends Fragment> fragmentClass) {
        this.activity = activity;
        this.fragmentClass = fragmentClass;
    }

    public TransactionBuilder setTransactionType(TransactionType type) {
        this.type = type;
        return this;
    }

    public TransactionBuilder addToBackStack(boolean addToBackStack) {
        this.addToBackStack = addToBackStack;
        return this;
    }

    public TransactionBuilder setAnimation(TransactionAnimation animation) {
        this.animation = animation;
        return this;
    }

    public TransactionBuilder setBundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    /**
     * The fragment is created through its public no-argument constructor. A class without one, or
     * an abstract class, fails here with an IllegalStateException that carries the class name.
     */
    public void commit() {
        Fragment fragment;
        try {
            fragment = fragmentClass.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(fragmentClass.getName(), e);
        }
        // The arguments are set while the fragment is not yet in any manager.
        fragment.setArguments(bundle);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // Custom animations apply only to operations added after this call, so it has to come
        // before add or replace.
        if (animation != null) {
            transaction.setCustomAnimations(animation.getAnimationEnter(), animation.getAnimationExit(),
                    animation.getAnimationPopEnter(), animation.getAnimationPopExit());
        }
        // Any type other than REPLACE, null included, adds the fragment on top of whatever the
        // container holds.
        if (type == TransactionType.REPLACE) {
            transaction.replace(activity.getContainerViewId(), fragment);
        } else {
            transaction.add(activity.getContainerViewId(), fragment);
        }
        if (addToBackStack) {
            // The back-stack entry is named after the fragment's class.
            transaction.addToBackStack(fragmentClass.getName());
        }
        transaction.commit();
    }

    public enum TransactionType {
        ADD, REPLACE
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Takes a Kotlin class so Kotlin callers can pass Foo::class.
         */
        public TransactionBuilder init(BaseActivity activity, KClass<? extends Fragment> fragmentClass) {
            return new TransactionBuilder(activity, JvmClassMappingKt.getJavaClass(fragmentClass));
        }
    }
}
