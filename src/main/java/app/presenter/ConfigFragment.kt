package app.presenter

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.jenetconexao.pro.R
import d8.StateLabels
import util.authRequirementsOf
import viewmodel.ConfigStateViewModel
import viewmodel.DownloadViewModel
import viewmodel.InstallViewModel

/**
 * The main screen's form: the connection status with the service's content message (the ping)
 * under it, the profile to use, the credentials it asks for and the connect/stop button. It shares
 * the activity's view models.
 */
class ConfigFragment : Fragment(R.layout.fragment_config) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Activity-scoped, so these models outlive this view and are shared across the activity.
        val models = ViewModelProvider(requireActivity())
        val state = models[ConfigStateViewModel::class.java]
        val service = models[InstallViewModel::class.java]
        val strings = models[DownloadViewModel::class.java]
        val status = ViewCompat.requireViewById<TextView>(view, R.id.status_text)
        val content = ViewCompat.requireViewById<TextView>(view, R.id.content_text)
        val profileList = ViewCompat.requireViewById<Spinner>(view, R.id.profile_list)
        // Destructured in list order: username, password, uuid.
        val (username, password, uuid) = listOf(R.id.username, R.id.password, R.id.uuid).map { ViewCompat.requireViewById<EditText>(view, it) }
        val connect = ViewCompat.requireViewById<Button>(view, R.id.btn_connect)

        state.profiles.observe(viewLifecycleOwner) { profiles ->
            profileList.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, profiles.map { it.name })
            // Setting the selection can call onItemSelected, which passes the position on to pick.
            profileList.setSelection(state.pickedIndex(profiles))
        }
        // The profile shown is the one picked: the first one counts as picked while none is.
        profileList.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // The position indexes the list last set as the adapter.
            override fun onItemSelected(parent: AdapterView<*>?, item: View?, position: Int, id: Long) = state.pick(position)

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        state.selectedConfig.observe(viewLifecycleOwner) { profile ->
            val needs = profile?.let { authRequirementsOf(it) }
            // A null profile hides all three fields.
            username.isVisible = needs?.requiresUsername() == true
            password.isVisible = needs?.requiresPassword() == true
            uuid.isVisible = needs?.requiresUuid() == true
        }
        state.credentials.observe(viewLifecycleOwner) { saved ->
            username.setText(saved.username)
            password.setText(saved.password)
            uuid.setText(saved.uuid)
        }
        for (field in listOf(username, password, uuid)) {
            // Any edit saves all three fields together, never one alone.
            field.doAfterTextChanged { state.saveCredentials("${username.text}", "${password.text}", "${uuid.text}") }
        }

        // A status change and a label change both redraw the status text and the button.
        service.status.observe(viewLifecycleOwner) { showStatus(service, strings, status, connect) }
        strings.labels.observe(viewLifecycleOwner) { showStatus(service, strings, status, connect) }
        service.contentMessage.observe(viewLifecycleOwner) { content.text = it }
        connect.setOnClickListener { service.requestStartStop() }
    }
}

/** The service's status as the app strings name it, and the connect button's text (stop in any state but DISCONNECTED); the web view layout shows them too. */
fun showStatus(service: InstallViewModel, strings: DownloadViewModel, status: TextView, connect: Button) {
    // A status not yet set counts as disconnected.
    val current = service.status.value ?: "DISCONNECTED"
    // CONNECTED has its own key; CONNECTING, for example, looks up "LBL_STATE_CONNECTING".
    val key = if (current == "CONNECTED") "LBL_VPN_ESTABLISHED" else "LBL_STATE_$current"
    val fallback = StateLabels().get(current).toString()
    // The fallback is used while no labels have loaded or the key is missing.
    status.text = strings.labels.value?.get(key, fallback)?.text ?: fallback
    // Every state but DISCONNECTED, connecting included, shows stop.
    connect.setText(if (current == "DISCONNECTED") R.string.connect else R.string.stop)
}
