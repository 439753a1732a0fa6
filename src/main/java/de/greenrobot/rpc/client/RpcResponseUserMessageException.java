/*
 * Turns an RPC response into an application exception whose message is the response's user-facing
 * error text, and keeps the response.
 */
package de.greenrobot.rpc.client;

import de.greenrobot.net.error.BackendAppException;
import de.greenrobot.rpc.Rpc$Response;

public class RpcResponseUserMessageException extends BackendAppException {
  private final static long serialVersionUID = 7046568267988571181L;

  private final Rpc$Response response;

  public RpcResponseUserMessageException(Rpc$Response response) {
    super(response.getErrorMessageUser());
    this.response = response;
  }
}
