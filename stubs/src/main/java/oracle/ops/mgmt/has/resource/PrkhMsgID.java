// Stand-in for the clusterware's PRKH message-id interface (oracle.ops.mgmt.has.resource.PrkhMsgID); the bundles here use literal keys, so it declares nothing.
package oracle.ops.mgmt.has.resource;

public interface PrkhMsgID {
}
