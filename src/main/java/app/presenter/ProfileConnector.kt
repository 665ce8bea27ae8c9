package app.presenter

import app.config.ServerProfile
import launcher.Connector

/** How the profile connects: one connector for every mode (the VPN service tells them apart by the JSON's mode). */
val ServerProfile.connector: Connector
    get() = Connector
