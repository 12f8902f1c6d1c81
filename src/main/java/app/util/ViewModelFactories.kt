package app.util

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.template.TemplateViewModelFactory

/** 画面の ViewModel を作る factory。画面の引数 (arguments) が SavedStateHandle に入ります。 */
fun Fragment.getViewModelFactory(): ViewModelProvider.Factory =
    TemplateViewModelFactory(requireContext().applicationContext, this, arguments)

/** Activity の ViewModel を作る factory。Intent の extras が SavedStateHandle に入ります。 */
fun ComponentActivity.getViewModelFactory(): ViewModelProvider.Factory =
    TemplateViewModelFactory(applicationContext, this, intent.extras)
