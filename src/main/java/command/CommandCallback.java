package command;

/**
 * The command callback under the name the feature screens import; see
 * {@link app.commands.CommandCallback}.
 */
public interface CommandCallback extends app.commands.CommandCallback {
}
