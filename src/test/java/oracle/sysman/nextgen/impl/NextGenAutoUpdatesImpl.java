package oracle.sysman.nextgen.impl;

import oracle.sysman.nextgen.NextGenAutoUpdates;

/** Test implementation that NextGenAutoUpdatesFactory finds by name. */
public class NextGenAutoUpdatesImpl implements NextGenAutoUpdates {
}
