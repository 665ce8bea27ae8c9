package l7;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.Socket;

import javax.net.ssl.SSLSocket;

import n9.p_2;

/**
 * Wraps an already connected socket in another layer (TLS); logs receives (message, args).
 */
public interface SocketWrapper {
    SSLSocket createSocket(p_2 logs, Socket socket, String targetName) throws IOException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException;
}
