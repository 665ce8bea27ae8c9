package l7;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import kotlin.jvm.functions.Function2;


/**
 * Wraps an already connected socket in another layer (TLS); logs receives (message, args).
 */
public interface SocketWrapper {
    /**
     * The given socket must already be connected, and the returned TLS socket is layered over it.
     */
    SSLSocket createSocket(Function2 logs, Socket socket, String targetName) throws IOException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException;
}
