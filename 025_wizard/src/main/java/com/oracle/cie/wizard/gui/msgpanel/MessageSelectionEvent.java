package com.oracle.cie.wizard.gui.msgpanel;

import java.util.Collection;
import java.util.EventObject;

/**
 * A message attached to message keys was selected or deselected.
 */
@SuppressWarnings("serial")
public class MessageSelectionEvent extends EventObject
{
    /**
     * Stored as given, not copied; a later change to the collection shows through this event.
     */
    private final Collection<MessageKey> _keys;
    private final MessageType _type;
    private final boolean _selected;

    /**
     * The type is meant to be the most severe one on the keys.
     */
    public MessageSelectionEvent(Object source, Collection<MessageKey> keys,
            MessageType type, boolean selected)
    {
        super(source);
        _keys = keys;
        _type = type;
        _selected = selected;
    }

    /** @return the keys of the message. */
    public Collection<MessageKey> getMessageKeys()
    {
        return _keys;
    }

    /** @return the most severe type of the messages on these keys. */
    public MessageType getMessageType()
    {
        return _type;
    }

    /** @return true if selected, false if deselected. */
    public boolean isSelected()
    {
        return _selected;
    }
}
