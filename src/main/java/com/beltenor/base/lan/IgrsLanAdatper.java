/*
 * Abstract contract of the LAN link, with no state of its own. init takes the identity the link
 * announces and may fail with BootsException. start reports its outcome to the given
 * AsynchronousResultListener instead of returning one. The listeners added for service state,
 * presence, recommendations and TV commands receive what the link hears. The send methods address
 * a device by the string passed as to and return 2000 or 2001 rather than throwing.
 */
package com.beltenor.base.lan;

import com.beltenor.base.ProviderRemoteService;
import com.beltenor.base.android.util.IgrsType;
import com.beltenor.base.android.util.ResourceInfo;
import com.beltenor.base.lan.listener.IgrsLanRecommendListener;
import com.beltenor.base.lan.listener.IgrsLanResourceListener;
import com.beltenor.base.lan.listener.IgrsLanTvCommandListener;
import com.beltenor.base.services.lantransfer.BootsException;

import java.net.InetAddress;
import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.LLPresenceListener;
import org.jivesoftware.smack.LLServiceStateListener;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.util.AsynchronousResultListener;

/**
 * This device's link to the other devices on the LAN: announces it, finds the others, and sends
 * and receives their commands, recommendations and media lists. IgrsLanFactory makes one.
 * Sends return 2000 when the packet left, 2001 when it could not.
 */
public abstract class IgrsLanAdatper {

	public abstract void setContext(ProviderRemoteService context);

	public abstract void init(String serviceName, String nickName, IgrsType.DeviceType deviceType, InetAddress ipV4Address) throws BootsException;

	public abstract void start(AsynchronousResultListener resultListener);

	public abstract void stop();

	public abstract void addLLServiceStateListener(LLServiceStateListener serviceStateListener);

	public abstract void addPresenceListener(LLPresenceListener presenceListener);

	public abstract IgrsLanInfo getLocalLanInfo();

	public abstract List<IgrsLanInfo> getFriendsList();

	public abstract void addRecommendListener(IgrsLanRecommendListener igrsLanRecommendListener);

	public abstract void addTvCommandListener(IgrsLanTvCommandListener igrsLanTvCommandListener);

	/**
	 * This returns resources directly as a List, unlike getResourceList, which delivers its answer
	 * through a listener.
	 */
	public abstract List<ResourceInfo> getResourceListByPages(IgrsType.FileType fileType, int pageStart, int pageCount, List<String> listString);

	/**
	 * The int returned is only the send code; the resource list itself reaches
	 * igrsLanResourceListener later.
	 */
	public abstract int getResourceList(String to, Map<String, String> condtions, IgrsLanResourceListener igrsLanResourceListener);

	public abstract int sendTvCommand(String to, String cmdClass, String cmdType, String cmdParam, String cmdCtrl, String cmdValue);

	public abstract int sendMultimediaResourceToLanDevices(String to, String packetID, PacketExtension packetExtension, boolean isReplay);

	/**
	 * Unlike the other sends, it returns a Packet instead of a code and reports failure by
	 * throwing XMPPException.
	 */
	public abstract Packet sendMessageWaitForTimer(Message message, long waitTime) throws XMPPException;

	public abstract int recommendShareFileWithMap(String to, Map<String, String> resourceMap);

	public abstract void sendKeepLivePacket(Map<String, String> hashMap);

	public abstract void renameResolution(String serviceName);

	public abstract boolean keepLanServiceIsRunning();
}
