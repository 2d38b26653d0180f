// Stand-in for Unity's player class: its presence makes galnofen.bridgehelper.Bridge pick the UNITY platform, so the
// bridge's callback proxies forward to the UnityProxy objects a host registers with CallbackManager.addUnityProxy.
package com.unity3d.player;

public class UnityPlayer {
}
