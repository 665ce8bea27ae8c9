package app.session

/** The signed-in user; none signs in on this build, so the fetches ask for the default user (""). */
object UserSession {
    @JvmField
    var userId: String? = null
}
