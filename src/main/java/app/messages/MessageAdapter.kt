/*
 * Shows the message list with diffing. While the adapter is attached to a RecyclerView, it
 * observes the view model's message list and submits each new list. Binding the last row asks the
 * view model for the next page.
 */
package app.messages

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MessageItemBinding
import jp.co.amiyakitei_group.amiyakitei.R
import sc.stamp.appmaker.model.MessageModel

/**
 * メッセージ一覧の行 (message_item)。[MessagesViewModel.messages] を表示し、最後の行を出すときに次のページを読みます。
 */
class MessageAdapter(private val viewModel: MessagesViewModel) :
    ListAdapter<MessageModel, MessageAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: MessageItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * One observer instance is kept, so the object added on attach is the same one removed on
     * detach.
     */
    private val observer = Observer<List<MessageModel>> { submitList(it) }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // observeForever ignores lifecycles, so updates keep arriving until the adapter is
        // detached from the view.
        viewModel.messages.observeForever(observer)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        viewModel.messages.removeObserver(observer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.message_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setListener(viewModel)
        holder.binding.setMessage(getItem(position))
        holder.binding.executePendingBindings()
        // loadNext returns early while a load runs or when no page is left, so binding the last
        // row again does not stack requests.
        if (position == itemCount - 1) viewModel.loadNext()
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<MessageModel>() {
            // Rows are matched by id and redrawn only when the model differs by equals.
            override fun areItemsTheSame(oldItem: MessageModel, newItem: MessageModel) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: MessageModel, newItem: MessageModel) = oldItem == newItem
        }
    }
}
