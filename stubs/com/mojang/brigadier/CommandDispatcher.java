// Stand-in for Brigadier's CommandDispatcher: holds the command tree, runs typed lines and gives
// tab suggestions for a partly typed line.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, s -> true, null, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        for (String word : input.split(" ", -1)) node = node.parseChild(word, source, arguments);
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    /** Suggestions for the last, partly typed word of input; none when an earlier word fails. */
    public List<String> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        String[] words = input.split(" ", -1);
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        for (int i = 0; i < words.length - 1; i++) node = node.parseChild(words[i], source, arguments);
        String partial = words[words.length - 1];
        List<String> out = new ArrayList<>();
        for (CommandNode<S> child : node.getChildren(source)) {
            if (child.getType() == null) {
                if (child.getName().startsWith(partial)) out.add(child.getName());
            } else if (child.getCustomSuggestions() != null) {
                // Unlike Brigadier, whose builder carries the partly typed text, custom providers
                // here get an empty builder, so their suggestions are not narrowed by what was
                // typed.
                out.addAll(child.getCustomSuggestions()
                        .getSuggestions(new CommandContext<>(source, arguments), new SuggestionsBuilder())
                        .join().getList());
            }
        }
        return out;
    }
}
