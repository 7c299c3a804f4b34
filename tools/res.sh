#!/bin/bash
# Build step (pom.xml, generate-sources): jetifies the AARs built on android.support, unpacks AAR classes onto the class
# path, compiles the resources with Debian's aapt and tells Robolectric where they are.
set -e
T=target
mkdir -p $T/classes $T/generated-sources/r $T/aar-res $T/aar-jet
S=(); P=(); J=()
for f in $T/aar-files/*.aar; do
  n=$(basename $f .aar)
  case $n in androidx.*|com.google.*) continue;; esac
  [ -f $T/aar-jet/$n.aar ] || [ -d $T/aars/$n ] && continue
  rm -rf $T/jet-tmp && mkdir -p $T/jet-tmp && unzip -qo $f -d $T/jet-tmp
  if { [ -f $T/jet-tmp/classes.jar ] && unzip -qo $T/jet-tmp/classes.jar -d $T/jet-tmp/c && grep -rlaq 'android/support/' $T/jet-tmp/c; } || grep -rlaq 'android\.support\.' $T/jet-tmp/res 2>/dev/null; then J+=($f $T/aar-jet/$n.aar); fi
done
[ ${#J[@]} -gt 0 ] && java -cp "$T/jetifier/*" tools/Jetify.java "${J[@]}" >/dev/null
for f in $T/aar-files/*.aar; do
  n=$(basename $f .aar); src=$f; [ -f $T/aar-jet/$n.aar ] && src=$T/aar-jet/$n.aar
  [ -d $T/aars/$n ] || (mkdir -p $T/aars/$n && cd $T/aars/$n && unzip -qo $OLDPWD/$src)
done
for d in $T/aars/*/; do
  n=$(basename $d)
  [ -f $d/classes.jar ] && [ ! -f $d/.unpacked ] && (cd $T/classes && unzip -qo ../../$d/classes.jar) && touch $d/.unpacked
  if [ -d $d/res ]; then
    if [ ! -d $T/aar-res/$n ]; then
      cp -r $d/res $T/aar-res/$n
      find $T/aar-res/$n -name '*.xml' -exec sed -i -E 's/(<attr) format="[^"]*" (name="android:[^"]+")/\1 \2/g; s/="@id\//="@+id\//g; s/<id name="([^"]+)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
    fi
    S+=(-S $T/aar-res/$n)
    P+=($(grep -oE 'package="[^"]+"' $d/AndroidManifest.xml | cut -d'"' -f2))
  fi
done
extra=$(IFS=:; echo "${P[*]}"):org.dpvtech.com:com.garbedor.qr:butterknife.runtime
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra" 2>&1 | grep -v "no default translation" || true
[ -f $T/resources.ap_ ] || exit 1
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.garbedor.pasalapagina
android_merged_assets=$PWD/src/main/assets
P
