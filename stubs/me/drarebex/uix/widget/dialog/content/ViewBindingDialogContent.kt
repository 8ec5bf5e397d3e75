// Stand-in for the drarebex uix library (not served here): dialog content inflated from the ViewBinding class given as type argument.
package me.drarebex.uix.widget.dialog.content

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class ViewBindingDialogContent<VB : ViewBinding> : IDialogContent {
    protected lateinit var binding: VB

    /** Fills the views of binding, which is inflated by then. */
    abstract fun doCreateView(ctx: Context)

    override fun getView(ctx: Context): View {
        binding = inflateBinding(LayoutInflater.from(ctx))
        doCreateView(ctx)
        return binding.root
    }

    @Suppress("UNCHECKED_CAST")
    private fun inflateBinding(inflater: LayoutInflater): VB {
        var type = javaClass.genericSuperclass
        var cls: Class<*>? = javaClass
        while (!(type is ParameterizedType && type.rawType == ViewBindingDialogContent::class.java)) {
            cls = cls?.superclass ?: throw IllegalStateException("no ViewBinding type argument")
            type = cls.genericSuperclass
        }
        val bindingClass = (type as ParameterizedType).actualTypeArguments[0] as Class<*>
        return bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as VB
    }
}
