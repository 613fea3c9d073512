#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied into target/aar (and target/aar-support),
# puts their classes into target/classes and makes R and target/resources.ap_ with Debian's aapt.
# The old support libraries (for MaterialEditText) give classes and R packages but no res.
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/generated-sources/r
RES=""
PKGS=""
for aar in $T/aar/*.aar $T/aar-support/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  rm -rf "$d"
  mkdir -p "$d"
  unzip -qo "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then
    unzip -qqo "$d/classes.jar" -d $T/classes
  fi
  if [ -s "$d/R.txt" ]; then
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    case "$aar" in
      */aar/*) [ -d "$d/res" ] && RES="$RES -S $d/res" ;;
    esac
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  -F $T/resources.ap_ --extra-packages "${PKGS#:}"

# The stand-in server's self-signed certificate, for every host in stubs/hosts, and the trust store
# that the app's JVM is given (see pom.xml's server.args).
if [ ! -f $T/truststore.p12 ]; then
  SAN=$(grep -v '^#' stubs/hosts | tr -s ' ' '\n' | grep -v '^127' | grep . | sed 's/^/dns:/' | paste -sd, -)
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
    -ext "SAN=$SAN,ip:127.0.0.1" -storetype PKCS12 -keystore $T/server.p12 -storepass changeit -keypass changeit
  keytool -exportcert -alias server -keystore $T/server.p12 -storepass changeit -file $T/server.crt
  keytool -importcert -noprompt -alias server -file $T/server.crt -storetype PKCS12 \
    -keystore $T/truststore.p12 -storepass changeit
fi
