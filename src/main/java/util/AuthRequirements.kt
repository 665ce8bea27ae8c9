package util

import app.config.ServerProfile

/** Which credentials the user still has to enter before a profile can connect. */
class AuthRequirements(private val username: Boolean, private val password: Boolean, private val uuid: Boolean) {
    fun requiresUsername() = username

    fun requiresPassword() = password

    fun requiresUuid() = uuid
}

/**
 * V2Ray profiles log in with a UUID, every other mode (SSH, SSL, OpenVPN) with a username and a
 * password; a credential the profile carries itself is not asked of the user.
 */
fun authRequirementsOf(profile: ServerProfile): AuthRequirements {
    val auth = profile.auth
    // The mode must be exactly "V2RAY"; any other value, even lowercase, counts as a
    // username/password mode.
    val v2ray = profile.mode == "V2RAY"
    // A null auth asks for everything the mode needs. Example: an SSH profile with a username but
    // an empty password asks only for the password.
    return AuthRequirements(
        username = !v2ray && auth?.username.isNullOrEmpty(),
        password = !v2ray && auth?.password.isNullOrEmpty(),
        uuid = v2ray && auth?.v2rayUUID.isNullOrEmpty(),
    )
}
