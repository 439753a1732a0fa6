package rpc;

import de.greenrobot.rpc.Rpc$Command;

import com.google.protobuf.MessageLite;

public class RpcRequest<T> {
    public final Rpc$Command command;
    public final ResponseParser<T> parser;

    /** Optional raw attachments, thus not wrapped in commands
     * Must be written after the command
     */
    public final MessageLite[] attachments;

    /**
     * The attachment count is sent as numberOfQueries so the receiver knows how many messages
     * follow the command.
     */
    public RpcRequest(Rpc$Command.Type commandType, ResponseParser<T> parser, MessageLite... entities) {
        this.command = Rpc$Command.newBuilder()
                .setType(commandType)
                .setNumberOfQueries(entities.length)
                .build();
        this.parser = parser;
        this.attachments = entities;
    }
}
