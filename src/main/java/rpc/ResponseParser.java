/*
 * Reads a call's typed result from the stream that follows the response header.
 */
package rpc;

import de.greenrobot.rpc.Rpc$Response;

import java.io.IOException;
import java.io.InputStream;

public interface ResponseParser<T> {

    public T parse(Rpc$Response responseHeader, InputStream in) throws IOException;

}
