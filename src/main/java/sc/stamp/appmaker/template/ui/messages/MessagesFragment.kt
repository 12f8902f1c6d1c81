/*
 * A messages list fragment that can only be used while logged in. Each time the fragment resumes,
 * it sends logged-out users to TemplateActivity; otherwise it starts coroutines in the view
 * model's scope that load the messages and the unread count. onViewCreated attaches the adapter
 * and hands the view model's unread count, errors and events to separate handler classes. The host
 * context becomes the item listener only if it implements ItemSelectListener.
 */
package sc.stamp.appmaker.template.ui.messages

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.core2.Appmaker
import app.databinding.EndlessListBinding
import app.messages.BindingPositionHandler
import app.messages.ErrorHandler
import app.messages.LoadCoroutine
import app.messages.LoadUnreadCoroutine
import app.messages.MessageAdapter
import app.messages.MessagesFragmentArgs
import app.messages.MessagesViewModel
import app.messages.OpenDetailHandler
import app.util.getViewModelFactory
import app.util.observeEvent as observeAfterClear
import app.util.setupSwipeRefreshLayout
import kotlinx.coroutines.launch
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.template.ui.TemplateActivity

class MessagesFragment : Fragment() {

interface ItemSelectListener {
fun onItemSelected(fragment: MessagesFragment, position: Int)
}

/**
 * Holds the navigation arguments, which are read lazily on first access.
 */
val sharedViewModel by navArgs<MessagesFragmentArgs>()

val viewModel: MessagesViewModel by viewModels { getViewModelFactory() }

/**
 * Stays null when the host does not implement the interface.
 */
var listener: ItemSelectListener? = null

lateinit var binding: EndlessListBinding

override fun onAttach(context: Context) {
super.onAttach(context)
// A safe cast gives null instead of crashing when the host lacks the interface.
listener = context as? ItemSelectListener
}

override fun onCreateView(
inflater: LayoutInflater,
container: ViewGroup?,
savedInstanceState: Bundle?): View {
val binding = EndlessListBinding.inflate(inflater, container, false)
binding.setListener(viewModel)
binding.setLifecycleOwner(viewLifecycleOwner)
this.binding = binding
return binding.root
}

override fun onResume() {
super.onResume()
// Because this check runs on every resume, a logout made elsewhere causes a redirect when the user
// comes back.
if (Appmaker.getAuthRepository().isLoggedIn().not()) {
TemplateActivity.NavigationLauncher.startWithOptionalIndex(requireActivity(), true)
// Returning here skips both loads for logged-out users.
return
}
// Load the messages and the unread count in the view model's scope
val loadModel = viewModel
// The loading flag is set before the launch, so the indicator shows right away.
loadModel.loading.value = true
// viewModelScope keeps the load running when the view is recreated and cancels it when the view
// model is cleared.
loadModel.viewModelScope.launch(block = LoadCoroutine(loadModel))
val unreadModel = viewModel
// The unread count loads in its own coroutine, separate from the message load.
unreadModel.viewModelScope.launch(block = LoadUnreadCoroutine(unreadModel))
}

override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
setupSwipeRefreshLayout(binding.refreshLayout)
val adapter = MessageAdapter(viewModel)
binding.recyclerView.adapter = adapter
// Observing with viewLifecycleOwner removes the observer when the view is destroyed, so observers
// do not pile up when the view is recreated.
viewModel.unreadCount.observe(viewLifecycleOwner, BindingPositionHandler(this))

// Errors and events go through the aliased observeEvent helper to the handler objects, each given
// this fragment.
viewModel.errorState.observeAfterClear(
viewLifecycleOwner,
ErrorHandler(this))

viewModel.events.observeAfterClear(
viewLifecycleOwner,
OpenDetailHandler(this))
}
}
