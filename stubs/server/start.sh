#!/usr/bin/env bash
# Compiles and starts the stand-in servers (standin.Main) in the background, with a self-signed
# certificate for the https hosts in ../hosts; the tests trust it through target/standin/trust.jks.
# Stops an earlier instance first. Usage: start.sh <target dir> [minutes to live, default 30]
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
out=$1/standin
minutes=${2:-30}
mkdir -p "$out"
if [ -f "$out/pid" ]; then kill "$(cat "$out/pid")" 2>/dev/null || true; sleep 0.5; fi
curl -s -m 2 http://127.0.0.1/quit -H 'Host: localhost' >/dev/null 2>&1 && sleep 0.5 || true
hosts=$(grep -v '^#' "$here/../hosts" | tr -s ' \t' '\n' | grep -v '^127\.' | grep -v '^$' | sort -u | sed 's/^/dns:/' | paste -sd, -)
if [ ! -f "$out/keys.jks" ] || [ "$(cat "$out/hosts" 2>/dev/null)" != "$hosts" ]; then
  rm -f "$out/keys.jks" "$out/trust.jks" "$out/cert.pem"
  keytool -genkeypair -keyalg RSA -keysize 2048 -validity 3650 -alias standin -dname CN=standin \
    -ext "SAN=$hosts" -keystore "$out/keys.jks" -storepass changeit -keypass changeit >/dev/null 2>&1
  keytool -exportcert -alias standin -keystore "$out/keys.jks" -storepass changeit -file "$out/cert.pem" >/dev/null 2>&1
  keytool -importcert -noprompt -alias standin -file "$out/cert.pem" -keystore "$out/trust.jks" -storepass changeit >/dev/null 2>&1
  echo "$hosts" > "$out/hosts"
fi
rm -rf "$out/classes"
javac -nowarn -encoding UTF-8 -d "$out/classes" $(find "$here/standin" -name '*.java')
nohup java -Dsun.net.httpserver.nodelay=true -cp "$out/classes" standin.Main "$here/data" "$out/keys.jks" changeit "$minutes" \
  > "$out/log" 2>&1 &
echo $! > "$out/pid"
for _ in $(seq 1 100); do
  grep -q ready "$out/log" 2>/dev/null && exit 0
  sleep 0.1
done
cat "$out/log"; exit 1
