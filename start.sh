#!/usr/bin/env bash
# Starts the app on its host here: MainActivity under Robolectric, with the records stand-in
# (stubs/records_server.py) on loopback and the app's records.base.url setting pointed at it.
# The screen shown after the splash is saved as target/start.png.
set -euo pipefail
cd "$(dirname "$0")"
port_file=$(mktemp)
python3 stubs/records_server.py 0 > "$port_file" &
stub=$!
trap 'kill $stub; rm -f "$port_file"' EXIT
while [ ! -s "$port_file" ]; do sleep 0.1; done
mvn -B -q test -Dtest=MainActivityTest -Drecords.base.url="http://127.0.0.1:$(cat "$port_file")/"
echo "The screen after the splash: target/start.png"
