package viewmodel

/** A view model that the tunnel's log (app.log.MessageLog) refreshes on each new message. */
class Subscriber(@JvmField val viewModel: InstallViewModel)
