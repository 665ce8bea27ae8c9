package viewmodel

/** A message for the message dialog: its title and its text. */
class MessageData(@JvmField val title: String?, @JvmField val text: String?)
